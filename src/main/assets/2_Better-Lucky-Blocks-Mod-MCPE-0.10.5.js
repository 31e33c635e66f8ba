// Script file 2, copied to Downloads.

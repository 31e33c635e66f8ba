// Script file 3, copied to Downloads.

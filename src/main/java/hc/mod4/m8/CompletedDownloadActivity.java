/*
 * Shows the list of copied files that MainActivity stored in its static TEXT_COMPLETED_DOWNLOAD
 * field just before starting this screen.
 */
package hc.mod4.m8;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CompletedDownloadActivity extends Activity {

    TextView textShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_download);
        textShow = findViewById(R.id.textView);

        textShow.setText(MainActivity.TEXT_COMPLETED_DOWNLOAD);
    }

}

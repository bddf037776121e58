/*
 * Shows a full-screen, title-less screen where a background task appends console-style lines to a
 * scrolling TextView, pausing 600 ms between lines. Each line goes through setHackText, which
 * extends a shared string and posts it to the UI thread. The third line comes from the stored
 * "BookTag" preference when present, and a final line then repeats until onDestroy cancels the
 * task.
 */
package com.brinolio.hackprank;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    TextView hackerTextView;
    /**
     * Only ever appended to, so it grows with every line for the activity's lifetime.
     */
    String stringHack = "";
    ConsoleTask consoleTask;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // These system UI flags are applied only on API 14 and later.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_splash);

        hackerTextView = this.findViewById(R.id.hackerTxt);
        hackerTextView.setMovementMethod(new ScrollingMovementMethod());
        consoleTask = new ConsoleTask();
        consoleTask.execute("");
    }

    /**
     * Synchronized because both the worker thread and back presses on the UI thread append; the
     * posted runnable reads stringHack when it runs, so it may already include later lines.
     */
    public synchronized void setHackText(String str){
        stringHack += str +"\n";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hackerTextView.setText(stringHack);
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Cancelling with interruption makes the next sleep throw, which ends the endless loop
        // through the catch.
        consoleTask.cancel(true);
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Back is consumed here, so the activity stays open and only a line is added.
        setHackText("<phone>cannot go back, downloading in progress");
    }
    private class ConsoleTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... strings) {
            try {
                setHackText("<process>hacking...");

                Thread.sleep(600);

                setHackText("<process>succeed");
                Thread.sleep(600);

                // A null preference value selects the fallback line instead.
                if(CustomDB.getStringValueFromSharedPreference("BookTag", SplashActivity.this) != null) {
                setHackText("<process>"+CustomDB.getStringValueFromSharedPreference("BookTag", SplashActivity.this));
                } else{
                    setHackText("<process>You've got hacked");
                }
                Thread.sleep(600);

                while (true){
                    setHackText("<process>downloading hack.prm...");
                    Thread.sleep(600);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            // Reached only after the loop is broken by an exception such as the interruption.
            return "";
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

    }
}

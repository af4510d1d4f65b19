// Stand-in for the offer-wall ad networks (outside ad services), MIDI's among them: one plain
// wall screen that shows the network and the user id it was opened for.
package net.midi.wall.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MyWallActivity extends Activity {

    public static final String EXTRA_NETWORK = "network";
    public static final String EXTRA_USER_ID = "user_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String network = getIntent().getStringExtra(EXTRA_NETWORK);
        TextView text = new TextView(this);
        text.setText("Offer wall: " + (network == null ? "MIDI" : network)
                + "\nUser: " + getIntent().getStringExtra(EXTRA_USER_ID));
        setContentView(text);
    }
}

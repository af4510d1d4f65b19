/*
 * Reuses MyWallActivity unchanged under this app's own package.
 */
package com.beltevex.koudaizhuan;

import net.midi.wall.sdk.MyWallActivity;

public class MDWallActivity extends MyWallActivity {
}

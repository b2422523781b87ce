// Stand-in for the game's own screen, which belongs to the game engine, a host program that is not
// rebuilt here. Both ways into the game (goGameActivity and the QX_MAIN launch) open it.
package com.evvanor.gameclient;

import android.app.Activity;

public class MainActivity extends Activity {
}

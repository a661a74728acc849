// Stand-in for the Cocos2d-x engine's activity, which no registry here serves: a plain Activity,
// so that the project's code runs without the engine.
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Creates no game view, unlike the Cocos2d-x activity.
 */
public class Cocos2dxActivity extends Activity {
}

/*
 * Base activity whose subclasses must supply their own click handling through onClick.
 */
package app.login;

import android.app.Activity;
import android.view.View;

public abstract class ClickableActivity extends Activity implements View.OnClickListener
{

}

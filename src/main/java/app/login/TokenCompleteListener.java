/*
 * Handles the result of a push token request for LoginActivity. A successful result is written
 * into the first slot of the shared holder array and saved through the main controller. The stored
 * value is then sent to the comm service, if one is bound.
 */
package app.login;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.mirazo.shared.Communication.CommService;

/**
 * Stores a newly received push token and notifies the service with the stored user code.
 */
class TokenCompleteListener implements OnCompleteListener {
    final String[] tokenHolder;
    final LoginActivity owner;

    TokenCompleteListener(LoginActivity owner, String[] tokenHolder) {
        this.owner = owner;
        this.tokenHolder = tokenHolder;
    }

    @Override
    public void onComplete(Task task) {
        // A failed task is ignored: the holder keeps its old value and nothing is saved or sent.
        if (task.isSuccessful()) {
            tokenHolder[0] = (String) task.getResult();
            Log.e("AppConstants", "onComplete: new Token got");
            AppSession.getInstance().getMainController().saveRegId(tokenHolder[0]);
            // The value sent is the one read back from the controller, not the raw token.
            String storedUserCode = AppSession.getInstance().getMainController().getStoredRegId();
            CommService commService = owner.commService;
            if (commService != null) {
                commService.sendPushToken(storedUserCode, false, owner.config.readOnly);
            }
        }
    }
}

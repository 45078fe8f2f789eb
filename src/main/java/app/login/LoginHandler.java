/*
 * Drives the login activity's connect-and-login sequence from comm service messages, switching on
 * msg.arg1. ConnectTask sets state 1. The open-connection message sets state 2, which lets the
 * next life-sign message send the registration. The login response then triggers a refresh, and
 * the system status message either finishes setup or fetches a config file. Close, failure and
 * protocol messages set state 0 or disconnect, and may retry with a decremented retryCount or a
 * switched security level. Every case mutates fields of the shared LoginActivity, whose flags
 * loginPending, keyTimerActive, sessionActive and updating keep their steps from repeating.
 */
package app.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import app.settings.EventDetail;
import app.settings.HeaderRecord;
import app.settings.LabelRecord;
import app.settings.ResourceFile;
import com.mirazo.shared.Communication.CommService;
import rpc.Logger;
import rpc.SecurityLevel;

class LoginHandler extends Handler {
    final LoginActivity owner;

    LoginHandler(LoginActivity loginActivity) {
        // The no-argument Handler constructor binds to the looper of the thread that creates it,
        // so every message is handled on that thread.
        super();
        this.owner = loginActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        Logger.log("LOGIN MSG:", String.valueOf(msg.arg1));

        // Without a comm service no case runs, but the message is still passed to the base
        // handler.
        if (this.owner.commService == null) {
            super.handleMessage(msg);
            return;
        }
        switch (msg.arg1) {
            case 2:
                Logger.log("CMD", "LifeSignResponse");
                // Registration is sent once, and only while no login is pending, the activity is
                // not stopped, and the connection is open (state 2, set when message 1000
                // arrives).
                if (!this.owner.loginPending && !this.owner.stopped && this.owner.state == 2) {
                    this.owner.loginPending = true;
                    this.owner.displayView.setText(StringResources.logging_in);
                    if (this.owner.commService != null) {
                        // Credentials are stored before the registration request goes out.
                        this.owner.commService.saveCredentials(this.owner.systemId, this.owner.code, this.owner.username, this.owner.password);
                        this.owner.commService.sendRegistration(this.owner.code, 1, 0, 0, this.owner.username, this.owner.password);
                    }
                    break;
                }
                break;

            case 4:
                Logger.log("LOGIN MSG:", "Login response");
                // msg.obj must be a HeaderRecord here; any other type throws ClassCastException.
                this.owner.serverSettings = (HeaderRecord) msg.obj;
                if (this.owner.serverSettings.status == 0) {
                    this.owner.displayView.setText(StringResources.login_successful);
                    // Push token rules when config is enabled: an empty stored id, or a stored
                    // version that differs from the registered one, fetches a new token; otherwise
                    // the stored id is re-sent with false. When config is disabled, a stored id is
                    // sent with true and then cleared to "".
                    String text = AppSession.getInstance().getMainController().getStoredRegId();
                    int storedLevel = AppSession.getInstance().getMainController().getStoredAppVersion();
                    int cpuType = AppSession.getInstance().getMainController().getRegisteredVersion();

                    // The main controller receives the same config object, not a copy, so later
                    // changes to the config made here are visible there too.
                    AppSession.getInstance().getMainController().config = this.owner.config;
                    if (this.owner.config.enabled) {
                        if (text.length() == 0 || storedLevel != cpuType) {
                            this.owner.fetchPushToken();
                        } else if (this.owner.commService != null) {
                            this.owner.commService.sendPushToken(text, false, this.owner.config.readOnly);
                        }
                    } else if (text.length() > 0) {
                        if (this.owner.commService != null) {
                            this.owner.commService.sendPushToken(text, true, this.owner.config.readOnly);
                        }
                        AppSession.getInstance().getMainController().saveRegId("");
                    }
                    if (this.owner.commService != null) {
                        this.owner.commService.requestRefresh();
                        break;
                    }
                } else {
                    // A size of 32012 selects the invalid-key text. Any other non-zero status
                    // shows the generic failure text.
                    if (this.owner.serverSettings.size == 32012) {
                        this.owner.displayView.setText(StringResources.login_invalid_key);
                    } else {
                        this.owner.displayView.setText(StringResources.login_failed);
                    }
                    this.owner.idle = true;
                    this.owner.disconnect();
                    this.owner.showIdleScreen();
                    break;
                }
                break;

            case 38:
                Logger.log("LOGIN MSG:", "Systemstatus response");
                // Cancels the logout timer and saves the site config before the status object is
                // examined.
                this.owner.cancelLogoutTimer();
                this.owner.disableConfig();
                this.owner.showLogin = false;
                AppSession.getInstance().getMainController().saveSiteConfig(this.owner.context, this.owner.config);
                this.owner.sessionState = (EventDetail) msg.obj;
                // keyTimerActive makes the success path run once per connection, and ConnectTask
                // clears it. Once it is set, a later status is ignored whatever its result.
                if (this.owner.sessionState.status == 0 && !this.owner.keyTimerActive) {
                    this.owner.keyTimerActive = true;
                    this.owner.displayView.setText(StringResources.system_status_ok);
                    // The remark selects config-file checking when it contains "IOS" anywhere, or
                    // when its second dash-separated part contains "I". For example, the remark
                    // "A-I1" splits into ["A", "I1"], giving secondPartIndex 0. With a non-empty
                    // note that leads to checkConfigFile; otherwise configureCommService runs.
                    int genericIosIndex = this.owner.sessionState.remark.indexOf("IOS");
                    int secondPartIndex = -1;
                    String[] remarkParts = this.owner.sessionState.remark.split("-");
                    if (remarkParts.length > 1) {
                        secondPartIndex = remarkParts[1].indexOf("I");
                    }
                    // The status's custom data is copied into the config, which is then saved a
                    // second time.
                    this.owner.config.data = this.owner.sessionState.customData;
                    AppSession.getInstance().getMainController().saveSiteConfig(this.owner.context, this.owner.config);
                    if (this.owner.config.note.length() > 0 && (genericIosIndex >= 0 || secondPartIndex >= 0)) {
                        this.owner.checkConfigFile();
                        break;
                    } else {
                        this.owner.configureCommService();
                        break;
                    }
                } else {
                    // A failed status is reported and disconnected only if no successful status
                    // was handled earlier on this connection.
                    if (!this.owner.keyTimerActive) {
                        this.owner.progressBar.setVisibility(View.INVISIBLE);
                        this.owner.displayView.setText(StringResources.system_status_failed);
                        this.owner.disconnect();
                        break;
                    }
                    break;
                }

            case 65:
                // sessionActive makes this setup run only once per connection; ConnectTask
                // resets it before each new connection.
                if (!this.owner.sessionActive) {
                    this.owner.sessionActive = true;
                    // When config is enabled, weight is reset to 0 and saved before the session
                    // requests are sent.
                    if (this.owner.config.enabled) {
                        this.owner.config.weight = 0;
                        AppSession.getInstance().getMainController().saveSiteConfig(this.owner.context, this.owner.config);
                    }
                    // Alarms and the indexed command both use the range 0 to 32000.
                    this.owner.commService.requestAlarms(0, 32000);
                    this.owner.commService.sendIndexedCommand(0, 32000);
                    this.owner.commService.requestWarnings();
                    this.owner.commService.setLogFilter(true, false, false, 1);
                    this.owner.commService.resetAutoLogout();
                    break;
                }
                break;

            case 69:
                // updating makes returnResult run once per connection, and ConnectTask clears it.
                if (!this.owner.updating) {
                    this.owner.updating = true;
                    this.owner.commService.resetAutoLogout();
                    this.owner.returnResult();
                    break;
                }
                break;

            case 80:
                this.owner.commService.resetAutoLogout();
                break;

            case 100:
                this.owner.settingsInfo = (ResourceFile) msg.obj;
                // Only status 2 loads the config with false; every other status loads it with
                // true.
                if (this.owner.settingsInfo.status != 2) {
                    this.owner.loadConfig(true);
                    break;
                } else {
                    this.owner.loadConfig(false);
                    break;
                }

            case 153:
                this.owner.deviceInfo = (LabelRecord) msg.obj;
                // Type 2 loads the config with false. Otherwise checkFileHash compares the local
                // config file against deviceInfo.name: a match loads with true, and a mismatch
                // requests the file under /Flash/NOX/. When there is no comm service, a mismatch
                // does nothing.
                if (this.owner.deviceInfo.type != 2) {
                    if (AppSession.getInstance().getMainController().checkFileHash(this.owner.configFileName, this.owner.deviceInfo.name)) {
                        this.owner.loadConfig(true);
                        break;
                    } else {
                        String str = "/Flash/NOX/" + this.owner.configFileName;
                        if (this.owner.commService != null) {
                            this.owner.commService.requestFile(str);
                            break;
                        }
                    }
                } else {
                    this.owner.loadConfig(false);
                    break;
                }
                break;

            case 1000:
                Logger.log("LOGIN MSG:", "Com Opened");
                this.owner.scheduleLogout();
                this.owner.displayView.setText(StringResources.connected);
                // An arg2 of 1010 shows the internet icon; any other value hides it.
                if (msg.arg2 == 1010) {
                    this.owner.internetIcon.setVisibility(View.VISIBLE);
                } else {
                    this.owner.internetIcon.setVisibility(View.INVISIBLE);
                }
                // State 2 is what lets the next life-sign message send the registration.
                this.owner.state = 2;
                // Hidden configs skip the flush and the session comm service's onConnected call.
                if (!this.owner.config.hidden && this.owner.commService != null) {
                    this.owner.commService.flushIfReady();
                    AppSession.getInstance().getCommService().onConnected();
                    break;
                }
                break;

            case 1001:
                Logger.log("LOGIN MSG:", "Com closed");
                // State 0 lets ConnectTask open a new connection, because ConnectTask returns
                // early at state 1 or above.
                this.owner.state = 0;
                this.owner.showIdleScreen();
                // When rasActive is set, the CPU name is formatted into the offline text and shown
                // as a short toast.
                if (AppSession.getInstance().getCommunicationHelper().rasActive) {
                    String cpuName = AppSession.getInstance().getCommunicationHelper().getCpuName();
                    String msgText = AppSession.getInstance().getContext().getString(StringResources.ras_cpu_offline);
                    Toast.makeText(AppSession.getInstance().getContext(), String.format(msgText, cpuName), Toast.LENGTH_SHORT).show();
                    break;
                }
                break;

            case 1002:
                // arg2 selects the text: 1008 gives expired, 1016 gives failed, and anything else
                // (including 1005) gives the timeout text, plus a toast when rasActive is set.
                if (msg.arg2 == 1008) {
                    Logger.log("LOGIN MSG:", "Login expired");
                    this.owner.displayView.setText(StringResources.error_login_expired);
                } else if (msg.arg2 == 1016) {
                    Logger.log("LOGIN MSG:", "Login failed");
                    this.owner.displayView.setText(StringResources.login_failed);
                } else {
                    Logger.log("LOGIN MSG:", "No response");
                    this.owner.displayView.setText(StringResources.error_connection_timeout);
                    if (AppSession.getInstance().getCommunicationHelper().rasActive) {
                        String timeoutMsg = AppSession.getInstance().getContext().getString(StringResources.ras_error_connection_timeout);
                        Toast.makeText(AppSession.getInstance().getContext(), timeoutMsg, Toast.LENGTH_SHORT).show();
                    }
                }
                // Every 1002 disconnects. If arg2 is 1005, msg.obj is stored as the pin and dialog
                // 1 is shown. Otherwise a positive retryCount is decremented and a reconnect
                // starts; for example, retryCount 2 allows two more attempts before the idle
                // screen is shown.
                this.owner.idle = true;
                this.owner.disconnect();
                if (msg.arg2 == 1005) {
                    this.owner.pin = (String) msg.obj;
                    this.owner.showIdleScreen();
                    this.owner.showDialog(1);
                    break;
                } else if (this.owner.retryCount > 0) {
                    this.owner.idle = false;
                    this.owner.retryCount--;
                    Logger.log("LOGIN MSG:", "Retry" + String.valueOf(this.owner.retryCount));
                    this.owner.setConnectState(true);
                    break;
                } else {
                    this.owner.showIdleScreen();
                    break;
                }

            case 1012:
                Logger.log("LOGIN MSG:", "ProtocolTypeNotDetected");
                this.owner.disconnect();
                if (this.owner.showLogin) {
                    // While showLogin is set, the security level alternates between levels 2 and
                    // 3, and undefined becomes 3. Any other level clears showLogin, so no retry
                    // follows.
                    if (this.owner.config.level == SecurityLevel.SECURITY_LEVEL_2_STATIC_KEY_USERCODE) {
                        this.owner.config.level = SecurityLevel.SECURITY_LEVEL_3_DYNAMIC_KEY_USERCODE;
                    } else if (this.owner.config.level == SecurityLevel.SECURITY_LEVEL_3_DYNAMIC_KEY_USERCODE) {
                        this.owner.config.level = SecurityLevel.SECURITY_LEVEL_2_STATIC_KEY_USERCODE;
                    } else if (this.owner.config.level == SecurityLevel.SECURITY_LEVEL_UNDEFINED) {
                        this.owner.config.level = SecurityLevel.SECURITY_LEVEL_3_DYNAMIC_KEY_USERCODE;
                    } else {
                        this.owner.showLogin = false;
                    }
                }
                // showLogin is cleared before reconnecting, so a second 1012 in a row takes the
                // timeout branch unless showLogin has been set true again.
                if (this.owner.showLogin) {
                    Logger.log("LOGIN MSG:", "Try security level:" + this.owner.config.level);
                    this.owner.showLogin = false;
                    this.owner.displayView.setText(StringResources.error_security_level);
                    this.owner.setConnectState(true);
                    break;
                } else {
                    this.owner.displayView.setText(StringResources.error_connection_timeout);
                    Logger.log("LOGIN MSG:", "Show login");
                    if (AppSession.getInstance().getCommunicationHelper().rasActive) {
                        String timeoutMsg2 = AppSession.getInstance().getContext().getString(StringResources.ras_error_connection_timeout);
                        Toast.makeText(AppSession.getInstance().getContext(), timeoutMsg2, Toast.LENGTH_SHORT).show();
                    }
                    this.owner.showIdleScreen();
                    break;
                }

            case 1014:
                // Reconnects on its own only when state is 0 and either autostart is on or the
                // config list has exactly one entry.
                if (this.owner.state == 0 && (AppSession.getInstance().getMainController().isAutostart() || AppSession.getInstance().getMainController().loadConfigList().length == 1)) {
                    this.owner.setConnectState(true);
                    break;
                }
                break;

            case 2000:
                Logger.log("RAS MSG:", "Com closed");
                this.owner.state = 0;
                this.owner.showIdleScreen();
                // A non-null msg.obj is shown as a toast using its toString text.
                if (msg.obj != null) {
                    String text2 = msg.obj.toString();
                    Toast.makeText(AppSession.getInstance().getContext(), text2, Toast.LENGTH_SHORT).show();
                    break;
                }
                break;

        }
        // Every handled message, and any arg1 without a case, reaches the base handler.
        super.handleMessage(msg);
    }
}

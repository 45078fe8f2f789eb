package app.login;

import android.content.Intent;

import app.settings.AlarmEvent;

import com.mirazo.shared.Communication.CommService;

public interface IntentFactory
{
    /**
     * Create Intent for the given alarm event
     *
     * @param commService - to access commService
     */
    Intent createIntent(CommService commService, AlarmEvent item);
};

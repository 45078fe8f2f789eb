/*
 * Exposes the communication service to code holding only this interface.
 */
package app.login;

import com.mirazo.shared.Communication.CommService;

public interface CommServiceProvider {

    public CommService getCommService();

}

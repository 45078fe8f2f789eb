/*
 * Shows the communication service's terminal lines in a list that keeps the newest line in view.
 * When the service is ready it switches recording on, registers the fragment's handler and loads
 * the lines; unbinding reverses both steps. Messages with arg1 166 reload the list unless the log
 * is paused or auto-scroll is off, and all other messages go to the base class.
 */
package app.login;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.mirazo.shared.CommFragment;

import java.util.ArrayList;

public class TerminalLogFragment extends CommFragment
{

    /**
     * Backing list shared with the adapter; refreshLog refills it in place, so the adapter keeps
     * the same list object.
     */
    private ArrayList logLines = new ArrayList();
    TerminalAdapter adapter;
    private Button selectedButton = null;
    private boolean autoScroll = true;
    private boolean logPaused = false;


    @Override
    protected void handleCommMessage(Message message)
    {
        if(message.arg1 != 166)
        {
            super.handleCommMessage(message);
        }

        else
        {
            if(logPaused) {
                return;
            }

            if(autoScroll != false) {
                refreshLog();
            }
        }
    }


    @Override
    protected void onCommReady()
    {
        commService.setRecording(true);
        commService.addHandler(handler);
        refreshLog();
    }


    @Override
    protected void onServiceUnbinding()
    {
        commService.setRecording(false);
        commService.removeHandler(handler);
    }


    /**
     * Each call clears the list and copies in the service's full current set of lines, so the view
     * shows a complete snapshot rather than appended lines.
     */
    protected void refreshLog()
    {
        logLines.clear();

        ArrayList pendingList = commService.getTerminalLines();
        logLines.addAll(pendingList);

        this.adapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The adapter is built over logLines, so updates must change that list rather than assign
        // a new one.
        this.adapter = new TerminalAdapter(this, this.getContext(), LayoutIds.log_view_item, this.logLines);

        setListAdapter(adapter);
        // Always scrolling keeps the newest line in view.
        getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = AppSession.getInstance().getPackageName();
        int logLayoutId = getResources().getIdentifier("terminallog", "layout", packageName);

        return inflater.inflate(logLayoutId, container, false);
    }

}

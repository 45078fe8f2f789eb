/*
 * Opens the special-day editor with a ResultAction of 28, sets the fragment's pendingRefresh flag,
 * then starts the editor for a result with request code 0.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mirazo.shared.SpecialDayEditActivity;

class AddSpecialDayClickListener implements android.view.View.OnClickListener {
    final SpecialDaysFragment fragment;

    AddSpecialDayClickListener(SpecialDaysFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        Intent lSpecialDayIntent = new Intent(this.fragment.getContext(), SpecialDayEditActivity.class);
        Bundle lArguments = new Bundle();
        lArguments.putInt("ResultAction", 28);
        // Zero here, where SpecialDayItemClickListener sends the tapped item's rank.
        lArguments.putInt("SpecialDayID", 0);
        lSpecialDayIntent.putExtras(lArguments);

        // Set before the launch, so the flag is already true when the editor returns.
        this.fragment.pendingRefresh = true;
        this.fragment.startActivityForResult(lSpecialDayIntent, 0);
    }
}

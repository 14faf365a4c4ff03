/*
 * Inflates or reuses one row per saved user, showing the name or a tourist label, and hands delete
 * clicks to the caller's callback.
 */
package brasaria.android.channels.sea.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_GetResId;

/** The saved users; a row's delete view carries the row index as its tag. */
public class Brasaria_Account_Sea_ListAdapter extends ArrayAdapter<Brasaria_UserInfo> {
	public interface Callback {
		void click(View v);
	}

	private final Callback mCallback;

	public Brasaria_Account_Sea_ListAdapter(Context context, List<Brasaria_UserInfo> list, Callback callback) {
		super(context, 0, list);
		mCallback = callback;
	}

	@Override
	public View getView(int i, View v, ViewGroup parent) {
		Context c = getContext();
		// A recycled row is reused as is; a layout is inflated only when no old view is given.
		if (v == null)
			v = LayoutInflater.from(c).inflate(Brasaria_GetResId.GetId(c, "brasaria_account_sea_listitem", "layout"), parent, false);
		// A user of type 1 shows the tourist string instead of its name.
		Brasaria_UserInfo user = getItem(i);
		((TextView) v.findViewById(Brasaria_GetResId.GetId(c, "brasaria_listitem_name", "id"))).setText(user.getUserType() == 1
				? Brasaria_GetResId.GetString(c, "brasaria_dialog_loading_tip_tourist") : user.getUserName());
		View delete = v.findViewById(Brasaria_GetResId.GetId(c, "brasaria_listitem_delete", "id"));
		// The tag is set on every bind because a recycled row may have held another position; the
		// callback reads it to know which user to delete.
		delete.setTag(i);
		delete.setOnClickListener(mCallback::click);
		return v;
	}
}

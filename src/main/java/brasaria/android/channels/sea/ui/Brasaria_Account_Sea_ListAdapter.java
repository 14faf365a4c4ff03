package brasaria.android.channels.sea.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import java.util.List;
import brasaria.android.info.Brasaria_UserInfo;

// SKELETON: replace with the real implementation
public class Brasaria_Account_Sea_ListAdapter extends BaseAdapter {
    public interface Callback { void click(View v); }
    public Brasaria_Account_Sea_ListAdapter(Context context, List<Brasaria_UserInfo> list, Callback callback) {}
    @Override public int getCount() { return 0; }
    @Override public Object getItem(int i) { return null; }
    @Override public long getItemId(int i) { return i; }
    @Override public View getView(int i, View v, ViewGroup p) { return null; }
}

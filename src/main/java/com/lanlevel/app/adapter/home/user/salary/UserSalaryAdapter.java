/*
 * Shows User_salaryTable entries as rows with a title, a description and a collect button whose
 * look follows the is_collect value. Rows are recycled through a ViewHolder kept in the view tag.
 * A tap on the button is passed, with the row position, to an optional OnGetSalaryClickListener
 * set through setOnGetSalaryClickListener. The adapter itself never changes an entry.
 */
package com.lanlevel.app.adapter.home.user.salary;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanenor.api.table.User_salaryTable;
import com.qddnovel.app.R;

import java.util.ArrayList;

public class UserSalaryAdapter extends BaseAdapter {
    ArrayList<User_salaryTable> userSalaryTables;
    /**
     * Null until set; while it is null, taps on the button do nothing.
     */
    OnGetSalaryClickListener onGetSalaryClickListener;
    private Context mContext;

    public UserSalaryAdapter(ArrayList<User_salaryTable> userSalaryTables, Context context) {
        this.userSalaryTables = userSalaryTables;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return userSalaryTables != null ? userSalaryTables.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return userSalaryTables.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_novel_user_salary_layout, null);
            mHolder.tvBookName = (TextView) convertView.findViewById(R.id.tv_book_name);
            mHolder.tvTaskDesc = (TextView) convertView.findViewById(R.id.tv_task_desc);
            mHolder.llGet = (LinearLayout) convertView.findViewById(R.id.ll_get);
            mHolder.tvGet = (TextView) convertView.findViewById(R.id.tv_get);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // A null or empty title sets the text to empty explicitly, so a recycled row never keeps
        // the previous entry's title. abst follows the same rule below.
        if(!TextUtils.isEmpty(userSalaryTables.get(position).title) && !userSalaryTables.get(position).title.equals("")){
            mHolder.tvBookName.setText(userSalaryTables.get(position).title);
        }else{
            mHolder.tvBookName.setText("");
        }
        if(!TextUtils.isEmpty(userSalaryTables.get(position).abst) && !userSalaryTables.get(position).abst.equals("")){
            mHolder.tvTaskDesc.setText(userSalaryTables.get(position).abst);
        }else{
            mHolder.tvTaskDesc.setText("");
        }
        // Button state from is_collect: null, empty or "0" give bc_get_no, and any other value
        // gives bc_get_yes. The label is text_get_yes only for values other than "0" and "1". For
        // example, "2" shows bc_get_yes with text_get_yes, while "1" shows bc_get_yes with
        // text_get_no.
        if(!TextUtils.isEmpty(userSalaryTables.get(position).is_collect) && !userSalaryTables.get(position).is_collect.equals("")){
            if(userSalaryTables.get(position).is_collect.equals("0")){
                mHolder.llGet.setBackgroundResource(R.drawable.bc_get_no);
                mHolder.tvGet.setText(mContext.getString(R.string.text_get_no));
            }else if(userSalaryTables.get(position).is_collect.equals("1")){
                mHolder.llGet.setBackgroundResource(R.drawable.bc_get_yes);
                mHolder.tvGet.setText(mContext.getString(R.string.text_get_no));
            }else{
                mHolder.llGet.setBackgroundResource(R.drawable.bc_get_yes);
                mHolder.tvGet.setText(mContext.getString(R.string.text_get_yes));
            }
        }else{
            mHolder.llGet.setBackgroundResource(R.drawable.bc_get_no);
            mHolder.tvGet.setText(mContext.getString(R.string.text_get_no));
        }
        // A new listener is set on every bind and replaces the one from the row's earlier
        // position, so the captured final position always matches the entry now shown.
        mHolder.llGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onGetSalaryClickListener != null){
                    onGetSalaryClickListener.getSalary(position);
                }
            }
        });
        return convertView;
    }

    public void setOnGetSalaryClickListener(OnGetSalaryClickListener onGetSalaryClickListener) {
        this.onGetSalaryClickListener = onGetSalaryClickListener;
    }

    /**
     * Callback for the collect button. It receives the adapter position of the tapped row, which
     * the caller can pass to getItem.
     */
    public interface OnGetSalaryClickListener {
        void getSalary(int position);
    }
}

/*
 * Lists message records as rows made of a content area and a fixed-width right area holding a
 * delete button, with rows that can be scrolled sideways. A row is inflated and sized once, and
 * its holder and its own click listener are kept in the view's tags; on reuse both are read back
 * and the row is scrolled back to its start. Each bind sets title, a shortened time and info text,
 * then points the row's listener at the current position.
 */
package com.lanlevel.app.adapter.home.user.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanenor.api.table.MessageTable;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qddnovel.app.R;
import com.lanlevel.app.view.abview.AbOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Public and held by reference; it is read fresh on each count and bind.
     */
    public List<MessageTable> mMessages;
    private LayoutInflater mInflater;
    /**
     * Pixel width given to each row's right-hand action area.
     */
    private int mRightWidth=0;
    private ArrayList<String> items =new ArrayList<String>();
    AbOnItemClickListener abOnItemClickListener;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    public MessageAdapter(Context context, List<MessageTable> messages,int rightWidth,AbOnItemClickListener abOnItemClickListener) {
        ImageLoader.getInstance();
        this.mContext = context;
        this.mMessages = messages;
        this.mInflater = LayoutInflater.from(context);
        this.mRightWidth =rightWidth;
        this.abOnItemClickListener=abOnItemClickListener;

    }

    @Override
    public int getCount() {
        return mMessages != null ? mMessages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mMessages != null ? mMessages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        OnMessageActionListener mOnMessageActionListener=null;
        if(convertView==null){
            holder = new ViewHolder();
            mOnMessageActionListener=new OnMessageActionListener();
            convertView = mInflater.inflate(R.layout.item_message, null);
            //---------------------左右滑动的按钮--------------------------------
            holder.rl_left=((RelativeLayout)convertView.findViewById(R.id.rl_left));
            holder.rl_right=((RelativeLayout)convertView.findViewById(R.id.rl_right));
            //---------------------图片----------------------------------
            ImageView image = (ImageView)convertView.findViewById(R.id.imageview);
            //---------------------标题----------------------------------
            holder.title=(TextView)convertView.findViewById(R.id.username);
            //---------------------时间----------------------------------
            holder.time=(TextView)convertView.findViewById(R.id.shopname);
            //---------------------一句话内容----------------------------------
            holder.info=(TextView)convertView.findViewById(R.id.yjhl);
            //---------------------右侧按钮----------------------------------
            holder.delbtn=(TextView)convertView.findViewById(R.id.activity_favorite_item_delbtn);
            holder.delbtn.setOnClickListener(mOnMessageActionListener);
            // Both areas get LinearLayout params: the content area matches its parent, and the
            // action area is mRightWidth pixels wide.
            LinearLayout.LayoutParams params_rl_left = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            holder.rl_left.setLayoutParams(params_rl_left);
            LinearLayout.LayoutParams params_rl_right = new LinearLayout.LayoutParams(
                    mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            holder.rl_right.setLayoutParams(params_rl_right);
            convertView.setTag(holder);
            // The listener goes under a keyed tag so reuse can find it; keyed tags need a resource
            // id as key, which the delete button's id is.
            convertView.setTag(holder.delbtn.getId(), mOnMessageActionListener);
        }else{
            holder=(ViewHolder)convertView.getTag();
            mOnMessageActionListener=(OnMessageActionListener)convertView.getTag(holder.delbtn.getId());
            // A reused row may still be scrolled from its previous item; resetting shows the new
            // item at its start rather than half-swiped.
            if(convertView.getScrollX()>0){
                convertView.scrollTo(0, 0);
            }
        }

        // The time is cut from add_time by splitting on the space, then on '-' and ':'; a value
        // lacking the space or either separator throws ArrayIndexOutOfBoundsException here.
        final MessageTable message=mMessages.get(position);
        holder.title.setText(message.title );
        // add_time "yyyy-MM-dd HH:mm:ss" shown as "MM-dd HH:mm"
        holder.time.setText(mMessages.get(position).add_time.split(" ")[0].split("-")[1]+"-"
                +mMessages.get(position).add_time.split(" ")[0].split("-")[2]+" "
                +mMessages.get(position).add_time.split(" ")[1].split(":")[0]+":"
                +mMessages.get(position).add_time.split(" ")[1].split(":")[1]);

        holder.info.setText(message.info );
        // One listener serves each recycled row, so its position must be refreshed on every bind
        // or taps would report the row's earlier position.
        mOnMessageActionListener.setPosition(position);
        return convertView;
    }

    static class ViewHolder {
        public RelativeLayout rl_left;
        public RelativeLayout rl_right;
        public TextView delbtn;
        public TextView title;
        public TextView time;
        public TextView info;
    }
    /**
     * Forwards a delete tap as the stored row position; nothing happens when no callback was
     * supplied.
     */
    class OnMessageActionListener implements android.view.View.OnClickListener {
        int mPosition;
        @Override
        public void onClick(View v) {
            if(abOnItemClickListener!=null)
                abOnItemClickListener.onClick(mPosition);

        }
        public void setPosition(int pos) {
            mPosition = pos;
        }
    }
}

/*
 * Shows Comment beans in item_comment_detail rows, followed by the footer row from
 * BaseDragAdapter. Each row shows the owner name, the score text, the time and a star level drawn
 * through StarsWrapper.
 */
package com.sysatec.vtsp.adapter;

import android.view.View;
import android.widget.TextView;

import com.sysatec.vtsp.R;
import com.sysatec.vtsp.bean.zombie.Comment;
import com.sysatec.vtsp.fragment.base.BaseFragment;
import com.sysatec.vtsp.views.StarsWrapper;

import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CommentAdapter extends BaseDragAdapter<Comment> {

    public CommentAdapter(List<Comment> list, BaseFragment fragment) {
        super(list, fragment);
    }

    @Override
    void setLayout() {
        layout = R.layout.item_comment_detail;
    }

    @Override
    public BaseHolder getHolder(View root) {
        return new CommentHolder(root);
    }

    @Override
    public void initBaseHolder(BaseHolder baseHolder, int pos) {
        CommentHolder holder = (CommentHolder) baseHolder;
        Comment comment = list.get(pos);
        // A null entry leaves the recycled views showing whatever the previous row bound to this
        // holder displayed.
        if (comment != null) {

            // The name is cleared, not left alone, when it is not to be shown, so a recycled row
            // cannot keep an earlier user's name.
            if (comment.showUsername()) holder.username.setText(comment.getOwnerName());
            else holder.username.setText(null);
            holder.content.setText(comment.getScoreContent());
            holder.date.setText(comment.getTime());
            holder.stars.setStarLevel(comment.getStarLevelInt());
        }
    }

    class CommentHolder extends BaseHolder {

        public TextView username;
        public TextView content;
        public TextView date;
        public StarsWrapper stars;

        public CommentHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initViews(View base) {
            root = base.findViewById(R.id.item_root);

            username = (TextView) base.findViewById(R.id.comment_username);
            content = (TextView) base.findViewById(R.id.comment_content);
            date = (TextView) base.findViewById(R.id.comment_date);

            // The star container is wrapped once per holder; each bind only passes the integer
            // level to setStarLevel.
            stars = new StarsWrapper(base.findViewById(R.id.item_star_container));

        }
    }

}

package com.dorromex.imchat.ui.main.find.friendcircle.adapter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.imchat.R;
import com.dorromex.imchat.net.UrlUtils;
import com.dorromex.imchat.ui.main.find.friendcircle.CircleBean;
import com.dorromex.imchat.ui.main.find.friendcircle.CirclePresenter;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.XImage;
import com.dorromex.imchat.util.utilcode.SizeUtils;

import java.util.List;

/**
 * The moments list: each post with its images, likes and comments; the taps go to the presenter.
 */
public class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.Holder> {
    private final List<CircleBean.CommunityBean> list;
    private final CirclePresenter presenter;

    public CircleAdapter(List<CircleBean.CommunityBean> list, CirclePresenter presenter) {
        this.list = list;
        this.presenter = presenter;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_circle, parent, false));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final CircleBean.CommunityBean item = list.get(position);
        String userId = AccountUtils.getUserId();
        XImage.headImage(holder.ivHead, item.getUser_logo());
        holder.tvName.setText(item.getNickname());
        holder.tvContent.setText(UrlUtils.formatUrlString(item.getContent()));
        holder.tvContent.setVisibility(TextUtils.isEmpty(item.getContent()) ? View.GONE : View.VISIBLE);
        holder.tvTime.setText(item.getCreate_time());

        holder.glImages.removeAllViews();
        int size = SizeUtils.dp2px(80);
        for (String url : item.getImages()) {
            ImageView image = new ImageView(holder.itemView.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(0, 0, 4, 4);
            holder.glImages.addView(image, params);
            XImage.loadImage(image, url);
        }

        boolean liked = false;
        StringBuilder names = new StringBuilder();
        for (CircleBean.CommunityBean.Like like : item.getLike()) {
            liked |= like.getUser_id().equals(userId);
            names.append(names.length() > 0 ? "，" : "♥ ").append(like.getNickname());
        }
        holder.tvLikes.setText(names);
        holder.tvLikes.setVisibility(names.length() > 0 ? View.VISIBLE : View.GONE);
        holder.tvLike.setText(liked ? "取消" : "赞");
        final boolean isLiked = liked;
        holder.tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLiked) {
                    presenter.deleteFavort(holder.getAdapterPosition(), item.getCommunity_id());
                } else {
                    presenter.addFavort(item.getCommunity_id(), holder.getAdapterPosition());
                }
            }
        });
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showEditTextBody(item.getCommunity_id(), String.valueOf(holder.getAdapterPosition()), -1, "");
            }
        });
        holder.tvDelete.setVisibility(item.getUser_id().equals(userId) ? View.VISIBLE : View.GONE);
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.deleteCircle(item.getCommunity_id());
            }
        });

        holder.llComments.removeAllViews();
        for (int i = 0; i < item.getComment().size(); i++) {
            final CircleBean.CommunityBean.Comment comment = item.getComment().get(i);
            final boolean own = comment.getUser_id().equals(userId);
            final int commentPosition = i;
            TextView text = new TextView(holder.itemView.getContext());
            text.setPadding(0, 2, 0, 2);
            text.setText(comment.getNickname()
                    + (TextUtils.isEmpty(comment.getReply_nickname()) ? "" : " 回复 " + comment.getReply_nickname())
                    + "：" + comment.getComment_content());
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (!own) {
                        presenter.showEditTextBody(item.getCommunity_id(), String.valueOf(holder.getAdapterPosition()), commentPosition, comment.getNickname());
                        return;
                    }
                    new AlertDialog.Builder(v.getContext())
                            .setMessage("删除该评论？")
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    presenter.deleteComment(holder.getAdapterPosition(), comment.getComment_id());
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }
            });
            holder.llComments.addView(text);
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivHead;
        final TextView tvName, tvContent, tvTime, tvDelete, tvLike, tvComment, tvLikes;
        final GridLayout glImages;
        final LinearLayout llComments;

        Holder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
            tvContent = view.findViewById(R.id.tv_content);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvTime = view.findViewById(R.id.tv_time);
            tvDelete = view.findViewById(R.id.tv_delete);
            tvLike = view.findViewById(R.id.tv_like);
            tvComment = view.findViewById(R.id.tv_comment);
            tvLikes = view.findViewById(R.id.tv_likes);
            glImages = view.findViewById(R.id.gl_images);
            llComments = view.findViewById(R.id.ll_comments);
        }
    }
}

package com.dorromex.imchat.ui.main.find.friendcircle;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.dorromex.imchat.base.BaseView;
import com.dorromex.imchat.net.JsonCallback;
import com.dorromex.imchat.net.LazyResponse;
import com.dorromex.imchat.util.AccountUtils;
import com.dorromex.imchat.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CirclePresenter implements CircleContract.Presenter {

    private CircleContract.View view;

    public CirclePresenter(CircleContract.View view) {
        this.view = view;
    }

    @Override
    public void attachView(@NonNull BaseView view) {
    }

    @Override
    public void detachView() {
    }

    @Override
    public void get_community_list_1_1(String userId, String token, final int page) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("user_id", userId);
        params.put("p", page);//第几页
        OkGo.<LazyResponse<CircleBean>>post("https://api.app.example//Api/Community/get_community_list_1_1")
                .params(params)
                .execute(new JsonCallback<LazyResponse<CircleBean>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<CircleBean>> response) {
                        if (view != null) {
                            view.update2loadData(response.body().data);
                        }
                    }

                    @Override
                    public void onError(Response<LazyResponse<CircleBean>> response) {
                        if (view != null) {
                            view.onError();
                        }
                    }
                });
    }

    @Override
    public void deleteCircle(String circleId) {
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("community_id", circleId);
        OkGo.<LazyResponse<List<Void>>>post("https://api.app.example//Api/Community/post_delete")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<Void>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<Void>>> response) {
                        ToastUtil.showToast("" + response.body().info);
                        if (view != null) {
                            view.update2DeleteCircle(circleId);
                        }
                    }
                });
    }

    @Override
    public void addFavort(String communityId, final int circlePosition) {
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("community_id", communityId);
        OkGo.<LazyResponse<List<Void>>>post("https://api.app.example//Api/CommunityLike/post_update")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<Void>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<Void>>> response) {
                        ToastUtil.showToast("" + response.body().info);
                        if (view != null) {
                            view.update2AddFavorite(circlePosition);
                        }
                    }
                });
    }

    @Override
    public void deleteFavort(final int circlePosition, String communityId) {

        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("community_id", communityId);
        OkGo.<LazyResponse<List<Void>>>post("https://api.app.example//Api/CommunityLike/post_update")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<Void>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<Void>>> response) {
                        ToastUtil.showToast("" + response.body().info);
                        if (view != null) {
                            view.update2DeleteFavort(circlePosition);
                        }
                    }
                });
    }

    public void addComment(final String comment_content, String circleId, String replyUserId, String replyUserName) {
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("comment_content", comment_content);
        if (!TextUtils.isEmpty(replyUserId)) {
            params.put("community_comment_id", replyUserId);
        }

        if (!TextUtils.isEmpty(circleId)) {
            params.put("community_id", circleId);
        }
        OkGo.<LazyResponse<String>>post("https://api.app.example//Api/CommunityComment/post_update")
                .params(params)
                .execute(new JsonCallback<LazyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<String>> response) {
                        ToastUtil.showToast("" + response.body().info);
                        if (view != null) {
                            view.update2AddComment(new CircleBean.CommunityBean.Comment(response.body().data, AccountUtils.getUserId(), "", "", comment_content, AccountUtils.getUser().getNickname(), replyUserName));
                        }
                    }
                });
    }

    @Override
    public void deleteComment(final int circlePosition, final String commentId) {
        final HttpParams params = new HttpParams();
        params.put("token", AccountUtils.getUserToken());
        params.put("community_comment_id", commentId);
        OkGo.<LazyResponse<List<Void>>>post("https://api.app.example//Api/CommunityComment/post_delete")
                .params(params)
                .execute(new JsonCallback<LazyResponse<List<Void>>>() {
                    @Override
                    public void onSuccess(Response<LazyResponse<List<Void>>> response) {
                        ToastUtil.showToast("" + response.body().info);
                        if (view != null) {
                            view.update2DeleteComment(circlePosition, commentId);
                        }
                    }
                });
    }

    public void showEditTextBody(String circleId, String circlePosition, final int commentPosition, String name) {
        if (view != null) {
            view.updateEditTextBodyVisible(View.VISIBLE, circleId, circlePosition, commentPosition, name);
        }
    }

    public void recycle() {
        if (view != null) {
            view = null;
        }
    }
}

package com.dorromex.imchat.ui.main.find.friendcircle;

import com.dorromex.imchat.base.BasePresenter;
import com.dorromex.imchat.base.BaseView;

public interface CircleContract {

    /**
     * Presenter接口
     */
    interface Presenter extends BasePresenter {

        void get_community_list_1_1(String userId, String token, int page);

        void deleteCircle(String circleId);

        void addFavort(String communityId, int position);

        void deleteFavort(int position, String communityId);

        void deleteComment(int position, String commentId);
    }

    /**
     * View接口
     */
    interface View extends BaseView {
        void update2loadData(CircleBean data);

        void update2DeleteCircle(String circleId);

        void update2AddFavorite(int circlePosition);

        void update2DeleteFavort(int circlePosition);

        void update2AddComment(CircleBean.CommunityBean.Comment addItem);

        void update2DeleteComment(int circlePosition, String commentId);

        void updateEditTextBodyVisible(int visibility, String circleId, String circlePosition, int commentPosition, String name);
    }
}

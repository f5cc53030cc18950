/*
 * Models one page of moments from the server: a list of posts, each with its author, text,
 * creation time, image addresses, likes and comments. FriendCircleActivity appends each page's
 * list to its feed. It then edits the nested like and comment lists in place when the user likes,
 * unlikes, comments or deletes, and these getters return the stored lists themselves rather than
 * copies. Like and Comment each keep a no-argument constructor alongside a full one for building
 * an entry locally, as the activity does for a new like.
 */
package com.dorromex.imchat.ui.main.find.friendcircle;

import java.util.List;

/**
 * One page of moments from get_community_list_1_1, newest first.
 */
public class CircleBean {
    /**
     * Null when a response carries no list. FriendCircleActivity treats null and empty the same,
     * as a page with nothing to add.
     */
    private List<CommunityBean> list;

    public List<CommunityBean> getList() {
        return list;
    }

    public void setList(List<CommunityBean> list) {
        this.list = list;
    }

    /**
     * A post with its images, likes and comments.
     */
    public static class CommunityBean {
        /**
         * The key the activity matches, with equals, when removing a deleted post, so it must be
         * non-null on every entry.
         */
        private String community_id;
        private String user_id;
        private String nickname;
        private String user_logo;
        private String content;
        private String create_time;
        private List<String> images;
        /**
         * The activity calls add on like and comment directly when the user likes or comments, so
         * both lists must be non-null and modifiable.
         */
        private List<Like> like;
        private List<Comment> comment;

        public String getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(String community_id) {
            this.community_id = community_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        /**
         * Returns the stored list, so the activity's add and remove calls change this post
         * directly.
         */
        public List<Like> getLike() {
            return like;
        }

        public void setLike(List<Like> like) {
            this.like = like;
        }

        public List<Comment> getComment() {
            return comment;
        }

        public void setComment(List<Comment> comment) {
            this.comment = comment;
        }

        /**
         * One like. The activity removes a like by matching user_id against the current user, so
         * user_id must be set.
         */
        public static class Like {
            private String user_id;
            private String nickname;

            public Like() {
            }

            /**
             * Builds a like from the current user's id and nickname so the post shows it at once,
             * without reloading the page.
             */
            public Like(String user_id, String nickname) {
                this.user_id = user_id;
                this.nickname = nickname;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * A comment; reply_nickname is the replied user's name, empty for a plain comment.
         */
        public static class Comment {
            /**
             * Deletion matches this id with equals, so every comment needs a non-null comment_id.
             */
            private String comment_id;
            /**
             * The comment author's id. The activity uses it as the reply target when the user
             * replies to this comment.
             */
            private String user_id;
            private String user_logo;
            private String create_time;
            private String comment_content;
            private String nickname;
            private String reply_nickname;

            public Comment() {
            }

            /**
             * All seven arguments are Strings in field order, so a swapped pair still compiles;
             * check the order when calling it.
             */
            public Comment(String comment_id, String user_id, String user_logo, String create_time, String comment_content, String nickname, String reply_nickname) {
                this.comment_id = comment_id;
                this.user_id = user_id;
                this.user_logo = user_logo;
                this.create_time = create_time;
                this.comment_content = comment_content;
                this.nickname = nickname;
                this.reply_nickname = reply_nickname;
            }

            public String getComment_id() {
                return comment_id;
            }

            public void setComment_id(String comment_id) {
                this.comment_id = comment_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_logo() {
                return user_logo;
            }

            public void setUser_logo(String user_logo) {
                this.user_logo = user_logo;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getReply_nickname() {
                return reply_nickname;
            }

            public void setReply_nickname(String reply_nickname) {
                this.reply_nickname = reply_nickname;
            }
        }
    }
}

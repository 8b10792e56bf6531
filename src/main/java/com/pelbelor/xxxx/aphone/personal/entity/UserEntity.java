/*
 * Holds the signed-in user's profile as one serializable object; UserInfoRequest names this class
 * as its reply type, and UserIdentityUtils reads the id, name, phone and avatar from it.
 */
package com.pelbelor.xxxx.aphone.personal.entity;

import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户
 */
public class UserEntity implements Serializable {

    /**
     * UserIdentityUtils treats 0 as having no user and then sends no identity.
     */
    public long user_id;
    public String phone;
    public String password;
    public String real_name;
    public String nick_name;
    public String avatar_url;
    public int exercise_type;
    public int book_type;
    public List<NewUserBookInfoEntity> books;
    public ClassInfo class_info;
    public UserMemberEntity memberInfo;

    /**
     * 所在班级
     */
    public static class ClassInfo implements Serializable {
        public long class_id;
    }
}

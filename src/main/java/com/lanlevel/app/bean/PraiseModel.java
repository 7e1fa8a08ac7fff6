package com.lanlevel.app.bean;

/**
 * 点赞/取消点赞的model
 */
public class PraiseModel {

    /**
     * 点赞/取消点赞的用户名
     */
    public String username;

    /**
     * 点赞/取消点赞的用户的标识
     */
    public String userIdentify;

    /**
     * 点赞的个数
     */
    public String praiseNums;
}

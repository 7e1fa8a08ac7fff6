package com.lanlevel.app.bean;

/**
 * 用户的关注列表
 */
public class AttentionModel {

}

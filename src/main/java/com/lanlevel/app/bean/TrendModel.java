package com.lanlevel.app.bean;

/**
 * 用户动态信息Model
 */
public class TrendModel{
}

package com.lanlevel.app.bean;

/**
 *  点赞的表
 */
public class PraiseTable   {

}

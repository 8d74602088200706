package com.androidkun.frame.utils.selectimage.bean;

/**
 * 图片文件夹（选图弹窗的数据类型）
 */
public class ImageFloder {
}

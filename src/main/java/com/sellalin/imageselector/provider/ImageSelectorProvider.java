package com.sellalin.imageselector.provider;

import androidx.core.content.FileProvider;

/**
 * 共享图片文件
 */
public class ImageSelectorProvider extends FileProvider {
}

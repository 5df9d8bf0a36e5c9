package com.dorsaren.zhier.utils;

import java.util.UUID;

/**
 * 上传文件的对象名
 */
public class ObjectNames {

    /**
     * A unique object name that keeps the file's extension, e.g. "3f2a...9c.jpg". A path with no
     * extension gets ".jpg" for type "IMAGE" and ".mp4" for type "VIDEO".
     */
    public static String build(String filePath, String type) {
        String ext = "";
        if (filePath != null) {
            String name = filePath.substring(filePath.lastIndexOf('/') + 1);
            int dot = name.lastIndexOf('.');
            if (dot >= 0) {
                ext = name.substring(dot);
            }
        }
        if (ext.length() == 0) {
            ext = "VIDEO".equals(type) ? ".mp4" : ".jpg";
        }
        return UUID.randomUUID().toString().replace("-", "") + ext;
    }

}

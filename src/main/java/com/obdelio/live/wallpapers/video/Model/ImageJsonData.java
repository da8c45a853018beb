/*
 * Pairs a slot's fixed template image with a replacement chosen later. selectedPath stays null
 * until setSelectedPath is called, which Activity_Createvideo does with the picked content URI
 * string.
 */
package com.obdelio.live.wallpapers.video.Model;

/**
 * An image slot of a template: the template's own image, and the one the user picked for it.
 */
public class ImageJsonData {
    private final String imagePath;
    private String selectedPath;

    public ImageJsonData(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSelectedPath() {
        return selectedPath;
    }

    public void setSelectedPath(String selectedPath) {
        this.selectedPath = selectedPath;
    }
}

/*
 * Swapping the arguments in Long.compare gives descending order: a file modified at 200 sorts
 * before one modified at 100.
 */
package com.obdelio.live.wallpapers.video.Common;

import java.io.File;
import java.util.Comparator;

/**
 * Orders saved videos newest first by their last-modified time.
 */
public class CompareVideo {

    public static final Comparator<File> compareVideo = (first, second) -> Long.compare(second.lastModified(), first.lastModified());
}

/*
 * Orders path strings by the last-modified time of the files they name, oldest first.
 */
package app.selvolor.ui;

import java.io.File;
import java.util.Comparator;

public class FileDateComparator implements Comparator {

    public FileDateComparator(VideoListFragment videoListFragment) {
    }

    @Override
    public int compare(Object s1, Object s2) {
        String firstPath = (String) s1;
        String secondPath = (String) s2;
        long modifiedDiff = new File(firstPath).lastModified() - new File(secondPath).lastModified();
        // Collapsing the long difference to -1, 0 or 1 avoids int overflow; e.g. a file 5000 ms
        // newer compares as 1.
        return modifiedDiff>0?1:modifiedDiff==0?0:-1;
    }
}

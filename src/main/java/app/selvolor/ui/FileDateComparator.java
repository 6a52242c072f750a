package app.selvolor.ui;

import java.io.File;
import java.util.Comparator;

public class FileDateComparator implements Comparator {

    public FileDateComparator(VideoListFragment videoListFragment) {
    }

    @Override
    public int compare(Object s1, Object s2) {
        String str = (String) s1;
        String s = (String) s2;
        long l = new File(str).lastModified() - new File(s).lastModified();
        // Returns only the sign rather than casting the long to int, so large time gaps cannot
        // wrap.
        return l>0?1:l==0?0:-1;
    }
}

package org.zakariya.stickyheaders;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Stand-in for the sticky-headers library's layout manager (not served by Maven Central): a
 * vertical list; the section headers scroll with their rows.
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        // LinearLayoutManager does not use the context it is given.
        super(null);
    }
}

package com.renreria.ylg.view;

import java.util.List;

/**
 * One entry of a filter menu: its title and id, and the titles and ids of its sub-entries, index
 * for index.
 */
public class FilterType {
    public String desc;
    public String desc_id;
    public List<String> child;
    public List<String> child_ids;
}

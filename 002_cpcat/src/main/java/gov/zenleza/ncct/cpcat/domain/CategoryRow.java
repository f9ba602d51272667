package gov.zenleza.ncct.cpcat.domain;

/**
 * Row type of the home bean's category list, which nothing fills yet.
 */
public class CategoryRow {

}

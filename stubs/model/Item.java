// Stand-in for the library's item type that ItemHolder holds a list of.
package model;

public class Item {
}

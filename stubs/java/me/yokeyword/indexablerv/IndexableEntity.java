// Stand-in for IndexableRecyclerView's IndexableEntity (me.yokeyword.indexablerv, not served by any
// registry here): an entry of an indexed list, named by the field it is indexed by.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}

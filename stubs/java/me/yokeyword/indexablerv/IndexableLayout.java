// Stand-in for IndexableRecyclerView's IndexableLayout (me.yokeyword.indexablerv, not served by any
// registry here): lists the adapter's entries grouped under their index letter (the first letter of
// the pinyin of the field they are indexed by; "#" for the rest, last), each group under a title row,
// and reports clicks on entries. It has no side index bar.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Rows here sit in a plain RecyclerView, so a group's title row scrolls away like any other row.
 * The library's IndexableLayout also keeps the current group's title pinned at the top.
 */
public class IndexableLayout extends FrameLayout {
    /** Entries are ordered by their index letter only, keeping their given order within it. */
    public static final int MODE_FAST = 0;
    /** Entries are ordered by their whole pinyin. */
    public static final int MODE_ALL_LETTERS = 1;
    private static final String OTHER_INDEX = "#";
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;

    private final RecyclerView recyclerView;
    private final List<Row> rows = new ArrayList<>();
    private final RowAdapter rowAdapter = new RowAdapter();
    private IndexableAdapter adapter;
    private int compareMode = MODE_FAST;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setLayout(this);
        recyclerView.setAdapter(rowAdapter);
        refresh();
    }

    public void setCompareMode(int mode) {
        this.compareMode = mode;
        refresh();
    }

    /** Places the letter overlay of the side index bar at the centre; this stand-in has no side bar. */
    public void setOverlayStyle_Center() {
    }

    void refresh() {
        rows.clear();
        if (adapter != null) {
            List<Row> entries = new ArrayList<>();
            List<?> datas = adapter.getDatas();
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = (IndexableEntity) datas.get(i);
                String pinyin = toPinyin(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(pinyin);
                String index = pinyin.length() > 0 && pinyin.charAt(0) >= 'A' && pinyin.charAt(0) <= 'Z'
                        ? pinyin.substring(0, 1) : OTHER_INDEX;
                entries.add(new Row(index, pinyin, entity, i));
            }
            Collections.sort(entries, new Comparator<Row>() {
                @Override
                public int compare(Row a, Row b) {
                    int byIndex = indexOrder(a.index).compareTo(indexOrder(b.index));
                    if (byIndex != 0 || compareMode == MODE_FAST) {
                        return byIndex;
                    }
                    return a.pinyin.compareTo(b.pinyin);
                }
            });
            String lastIndex = null;
            for (Row entry : entries) {
                if (!entry.index.equals(lastIndex)) {
                    rows.add(new Row(entry.index, null, null, -1));
                    lastIndex = entry.index;
                }
                rows.add(entry);
            }
        }
        rowAdapter.notifyDataSetChanged();
    }

    /** "#" sorts after the letters. */
    private static String indexOrder(String index) {
        return OTHER_INDEX.equals(index) ? "\uffff" : index;
    }

    /** Upper-case pinyin without spaces (Han to Latin needs API 29; before that the text is kept as it is). */
    private static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        // The library turns Han text into pinyin with its own converter on every API level. Below
        // API 29 this stub keeps the text as it is, so a Chinese name starts with no letter from A
        // to Z. It therefore falls under "#", where the library would put it under its pinyin
        // letter.
        String latin = Build.VERSION.SDK_INT >= 29 ? HanLatin.transliterate(text) : text;
        return latin.replace(" ", "").toUpperCase(Locale.US);
    }

    private static class HanLatin {
        private static android.icu.text.Transliterator transliterator;

        static synchronized String transliterate(String text) {
            if (transliterator == null) {
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return transliterator.transliterate(text);
        }
    }

    private static class Row {
        final String index;
        final String pinyin;
        final IndexableEntity entity;
        final int originalPosition;

        Row(String index, String pinyin, IndexableEntity entity, int originalPosition) {
            this.index = index;
            this.pinyin = pinyin;
            this.entity = entity;
            this.originalPosition = originalPosition;
        }
    }

    @SuppressWarnings("unchecked")
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return rows.get(position).entity == null ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? adapter.onCreateTitleViewHolder(parent)
                    : adapter.onCreateContentViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.entity == null) {
                adapter.onBindTitleViewHolder(holder, row.index);
                return;
            }
            adapter.onBindContentViewHolder(holder, row.entity);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
                    if (listener != null) {
                        listener.onItemClick(v, row.originalPosition, holder.getAdapterPosition(), row.entity);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}

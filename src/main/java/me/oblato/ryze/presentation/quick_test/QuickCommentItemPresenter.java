/*
 * Row presenter for comments: each loaded CommentItem goes through the base class first and is
 * then set on the row's binding.
 */
package me.oblato.ryze.presentation.quick_test;

import me.ele.jarvis_core.expansion.list.ListItemPresenter;
import me.oblato.ryze.data.model.CommentItem;
import me.oblato.ryze.databinding.QuickCommentItemBinding;

public class QuickCommentItemPresenter extends ListItemPresenter<QuickCommentItemBinding, CommentItem> {
    @Override
    public void onDataLoaded(CommentItem commentItem) {
        super.onDataLoaded(commentItem);
        getBinding().setItem(commentItem);
    }
}

/*
 * Holds items, each paired with a selected Action and an unselected Action, and keeps at most one
 * selected index. Changing the selection runs the old item's unselected action, then the new
 * item's selected action.
 */
package com.pribetor.ouhe.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @function: 这是一个类似单选管理的数据类
 */
public class SelectableList<T>{

    private class Wrap{

        private T item;

        private Action selectedAction;

        private Action unselectedAction;

        private Wrap(T obj, Action action1, Action action2){
            this.item = obj;
            this.selectedAction = action1;
            this.unselectedAction = action2;
        }

    }

    /**
     * Stays null until the first select, which means nothing is selected.
     */
    private Integer selectedIndex;

    private List<Wrap> data ;

    public SelectableList(){
        this.data = new ArrayList<>();
    }

    /**
     * An item added as unselected runs action2 at once to apply its starting state, so action2
     * must not be null in that case.
     */
    public void add(T o, boolean select, Action action1, Action action2){
        this.data.add(new Wrap(o, action1, action2));
        if (select){
            this.select(this.data.size() -1);
        }else{
            action2.execute();
        }
    }



    public void select(int index){
        if (this.selectedIndex != null){
            // The Integer is unboxed for this comparison, so selecting the current index again
            // runs no actions.
            if (this.selectedIndex == index){
                return;
            }
            this.data.get(this.selectedIndex).unselectedAction.execute();
        }
        this.data.get(index).selectedAction.execute();
        this.selectedIndex = index;
    }

    public T getSelected(){
        return this.selectedIndex != null ? this.data.get(this.selectedIndex).item: null;
    }



}

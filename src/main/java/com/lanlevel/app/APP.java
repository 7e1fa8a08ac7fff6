/*
 * Keeps one shared instance, built lazily by the holder class on the first getInstance call, with
 * two stacks of back-handled fragments that callers modify directly through the getters.
 */
package com.lanlevel.app;

import com.lanlevel.app.fragment.base.BackHandledFragment;

import java.util.Stack;

public class APP {
    Stack<BackHandledFragment> fragments = new Stack<>();
    Stack<BackHandledFragment> parentfragments = new Stack<>();
    APP() {
    }
    public static APP getInstance() {
        return SingletonHolder.instance;
    }

    public Stack<BackHandledFragment> getFragments() {
        return fragments;
    }

    public Stack<BackHandledFragment> getParentfragments() {
        return parentfragments;
    }

    public BackHandledFragment getLastParentfragment(){
        // Reads the top without popping; the parent stack must be non-empty.
        return parentfragments.get(parentfragments.size() - 1);
    }

    private static class SingletonHolder {
        static APP instance = new APP();
    }

}

package com.lanlevel.external.refresh.pulltorefresh.view;

import android.view.View;

/**
 * Callbacks a footer implements to follow each pull state; getView supplies the view that is
 * actually shown.
 */
public interface FooterView {
    /**
     * pull to refresh
     * @param pullDistance  pull distance
     * @param totalDistance max distance, if distance greater than total distance, then release refresh
     */
    void progress(float pullDistance, float totalDistance);

    /**
     * release refresh
     */
    void loading();
    /**
     * pull refresh begin
     */
    void begin();
    /**
     * pull refresh finish
     */
    void finishing(float waitDistance, float totalDistance);

	/**
	 * 进入初态
	 */
	void normal();

	/**
     * get view
     */
    View getView();
}

package com.lanlevel.tframework.tinterface;

import com.lanlevel.app.fragment.base.BackHandledFragment;

/**
 * This interface must be implemented by activities that contain this
 * fragment to allow an interaction in this fragment to be communicated
 * to the activity and potentially other fragments contained in that
 * activity.
 *
 */
public interface BackHandledInterface{

	/**
	 * Gives the activity the fragment that should now receive its back handling.
	 */
	public abstract void setSelectedFragment(BackHandledFragment selectedFragment);

}

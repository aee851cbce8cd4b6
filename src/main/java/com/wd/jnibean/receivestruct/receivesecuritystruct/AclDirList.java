/*
 * Wraps the shares of one answer; the getter returns the live list, which callers fill.
 */
package com.wd.jnibean.receivestruct.receivesecuritystruct;

import java.util.ArrayList;
import java.util.List;

public class AclDirList
{
	private List<AclPathInfo> mListAclInfo = new ArrayList<AclPathInfo>();

	public List<AclPathInfo> getListAclInfo()
	{
		return mListAclInfo;
	}
}

/* Stand-in for SmartRefreshLayout's RefreshLayout and its listeners (com.scwang.smart.refresh.layout.api). */
package com.scwang.smart.refresh.layout.api

interface RefreshLayout

fun interface OnRefreshListener { fun onRefresh(refreshLayout: RefreshLayout) }
fun interface OnLoadMoreListener { fun onLoadMore(refreshLayout: RefreshLayout) }

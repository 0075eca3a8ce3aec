package com.garrilix.common.model.callshow

/** The answer to a favourite or unfavourite request; its callers only need to know that it succeeded. */
class StoreVideoBean

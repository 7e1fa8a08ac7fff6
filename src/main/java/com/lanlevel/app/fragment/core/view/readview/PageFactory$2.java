package com.lanlevel.app.fragment.core.view.readview;

import com.quanenor.api.ApiClient;

import org.json.JSONObject;

class PageFactory$2 implements ApiClient.OnSuccessListener
{
    PageFactory$2(PageFactory pagefactory)
    {
    }
    
    public void callback(JSONObject jsonobject)
    {
    }
}

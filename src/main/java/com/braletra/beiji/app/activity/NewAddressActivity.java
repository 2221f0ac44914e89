/*
 * Edits one delivery address and posts it to a server; the address is either passed in the
 * "address" intent extra or a new one with role 0 and region 0. onCreate binds the views, then
 * initData fills them from the address, then listener objects that receive this activity handle
 * back, the two radio groups, the area picker and saving. The address field is the shared record:
 * the area picker's result arrives in onActivityResult and is written both into it and onto the
 * area text. postAddress sends the request with progressMessage and a save callback, and the back
 * key opens an exit confirmation dialog.
 */
package com.braletra.beiji.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braletra.beiji.R;
import com.braletra.beiji.app.base.BaseActivity;
import com.braletra.beiji.model.Address;
import com.braletra.beiji.net.RequestHelper;
import com.braletra.beiji.util.DialogUtil;

public class NewAddressActivity extends BaseActivity {

    /**
     * The array index is the stored value: role 0 or 1 picks the type button and region 0 to 3
     * picks the region button. A passed address with a value outside those ranges throws when it
     * is shown.
     */
    private int[] typeRadioIds = {R.id.command_new_address_character_type_common, R.id.command_new_address_character_type_company};
    private int[] regionRadioIds = {R.id.command_new_address_region_type_local, R.id.command_new_address_region_type_other_province,
            R.id.command_new_address_region_type_emigration, R.id.command_new_address_region_type_oversea};

    private ImageView backIcon;

    EditText contactEdit;
    EditText phoneEdit;
    TextView areaText;
    EditText detailEdit;
    private RadioGroup typeGroup;
    private RadioGroup regionGroup;
    private TextView saveButton;
    private LinearLayout areaLayout;

    /**
     * The record being edited; a passed address replaces it outright, so edits land on that same
     * object.
     */
    Address address;

    String successMessage;
    String progressMessage;

    /**
     * One prompt per required field, in the order contact, phone, area, detail.
     */
    String[] hintMessages = {
            "请填写联系人",
            "请填写手机号",
            "请选择所在区域",
            "请填写详细地址"
    };



    void postAddress(String url) {
        RequestHelper.postRequest(this, url, new NewAddressSaveCallback(this), progressMessage);
    }


    /**
     * Counts null, empty and the two placeholder texts as unfilled, so a field still showing its
     * placeholder fails the same way a blank one does.
     */
    final boolean isFilled(String value) {
        if (value == null || value.equals("") || value.equals("搜索您的小区、大厦或学校") || value.equals("输入楼号门牌等详细信息")) {
            return false;
        }
        return true;
    }

    final void showExitDialog() {
        DialogUtil.createDialog(this, R.string.new_address_exit_alert, new int[]{R.string.sure, R.string.cancel}, new NewAddressCloseListener(this)).show();
    }

    protected void initViews() {
        backIcon = (ImageView) findViewById(R.id.backButton);
        saveButton = (TextView) findViewById(R.id.command_new_address_save);
        contactEdit = (EditText) findViewById(R.id.command_new_address_contact);
        phoneEdit = (EditText) findViewById(R.id.command_new_address_phone);
        areaText = (TextView) findViewById(R.id.command_new_address_area);
        detailEdit = (EditText) findViewById(R.id.command_new_address_detail);
        typeGroup = (RadioGroup) findViewById(R.id.command_new_address_character_type);
        regionGroup = (RadioGroup) findViewById(R.id.command_new_address_region_type);
        areaLayout = (LinearLayout) findViewById(R.id.command_new_address_area_layout);
    }

    /**
     * Must run after initViews because the edit branch writes into the bound views. A new
     * address's role 0 and region 0 match the first button in each group.
     */
    protected void initData() {
        Address passedAddress = (Address) getIntent().getSerializableExtra("address");
        if (passedAddress == null) {
            address = new Address();
            address.setRole(0);
            address.setRegion(0);
        } else {
            address = passedAddress;
            contactEdit.setText(address.getName());
            phoneEdit.setText(address.getPhone());
            areaText.setText(address.getArea());
            areaText.setTextColor(getResources().getColor(R.color.text_black));
            detailEdit.setText(address.getAddress());
            contactEdit.setText(address.getName());

            ((RadioButton) findViewById(typeRadioIds[address.getRole()])).setChecked(true);
            ((RadioButton) findViewById(regionRadioIds[address.getRegion()])).setChecked(true);
        }
    }

    protected void initListeners() {
        backIcon.setOnClickListener(new NewAddressBackClickListener(this));
        typeGroup.setOnCheckedChangeListener(new NewAddressTypeCheckListener(this));
        regionGroup.setOnCheckedChangeListener(new NewAddressRegionCheckListener(this));
        areaLayout.setOnClickListener(new NewAddressMapClickListener(this));
        saveButton.setOnClickListener(new NewAddressSaveClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the pair request 1 and result 2 is handled; any other result leaves the address and
        // area text unchanged. Missing coordinate extras fall back to the given default.
        if (requestCode == 1 && resultCode == 2) {
            address.setLat(data.getDoubleExtra("lat", 111.111111));
            address.setLnt(data.getDoubleExtra("lng", 111.111111));
            areaText.setText(data.getStringExtra("area"));
            // Switches the area text to black, the same colour initData uses when an area is
            // already known.
            areaText.setTextColor(getResources().getColor(R.color.text_black));
            address.setArea(data.getStringExtra("area"));
            address.setCity(data.getStringExtra("city"));
            address.setCityCode("11");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        initViews();
        initData();
        initListeners();
    }


    /**
     * Every key returns false and super is not called; only the back key gets handling, which
     * opens the exit dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        }
        return false;
    }
}

/*
 * Lets the user pick, add and delete the server entries kept in a SnappyDBUtil store named
 * "Servers", and can open the splash route from here. The list is kept under the key serverslist
 * and is seeded with three defaults when the store has none. The chosen entry is saved under the
 * keys name and content, and its content is shown as the current server. onCreate must run
 * initView before initEvent, because the listeners and refreshData use the views, the store and
 * the popup that initView sets up.
 */
package com.velrafen.shop.activity.SwitchServers;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.campusapp.router.Router;

import com.velrafen.shop.R;
import com.velrafen.shop.utils.SnappyDBUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectServerActivity extends AppCompatActivity {

    private ListView list;
    private Button button;
    /**
     * Replaced by the stored list in refreshData. After that it must stay the same instance the
     * adapter was given, because rows are added and removed here and the adapter only learns of it
     * through notifyDataSetChanged.
     */
    private List<Servers> serversList=new ArrayList<>();
    private ServersListAdapter serversListAdapter;
    /**
     * Built once in initView and reused for every add. Its buttons read et_name and et_content.
     */
    private PopupWindow addServersPopup;
    private EditText et_content,et_name;
    private Button btn_cancel,btn_yes;
    /**
     * One store handle serves both the server list and the current selection.
     */
    private SnappyDBUtil serversDB;
    private TextView currentServers;
    /**
     * Selection read from the store at start. name decides whether a selection exists; content is
     * what gets displayed.
     */
    private String name,content;
    private Button testButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_server);
        initView();
        initEvent();
    }

    /**
     * Binds the views, opens the store and shows the saved selection. The popup is built here so
     * the add button listener wired later in initEvent can show it.
     */
    private void initView() {
        list = (ListView) findViewById(R.id.serverList);
        button = (Button) findViewById(R.id.btn_addServers);
        currentServers= (TextView) findViewById(R.id.tv_current);
        testButton= (Button) findViewById(R.id.startTest);
        serversDB = SnappyDBUtil.getInstance(SelectServerActivity.this,"Servers");
        name = serversDB.getDbString("name");
        content = serversDB.getDbString("content");
        // Only a non-empty saved name counts as a selection; otherwise the label is left as it is.
        if (name!=null && !name.equals("")){
            currentServers.setText(content);
        }
        initAddServersPopup(SelectServerActivity.this);
    }

    /**
     * Loads the list first, then wires the add button, tap-to-connect, long-press-to-delete and
     * the test button.
     */
    private void initEvent() {
        refreshData();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dims the window to 0.7 before showing the popup; the popup's dismiss listener
                // restores full opacity.
                backgroundAlpha(0.7f);
                addServersPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        });
        // A tap asks for confirmation. On yes, the row's name and content are saved as the
        // selection and its content is shown as current.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SelectServerActivity.this);
                builder.setMessage("确定连接?");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        serversDB.putString("name",serversList.get(position).getName());
                        serversDB.putString("content",serversList.get(position).getContent());
                        SelectServerActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                currentServers.setText(serversList.get(position).getContent());
                            }
                        });
                        Toast.makeText(SelectServerActivity.this, "已连接", Toast.LENGTH_SHORT).show();
                    }
                });
                // Cancel only closes the dialog; nothing is saved.
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
        });
        // A long press asks for confirmation before removing the row from both the list and the
        // store.
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(SelectServerActivity.this);
                builder.setMessage("确定删除?");
                builder.setTitle("提示");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The deleted entry counts as the current one when its content equals the
                        // shown text, and then the saved name and content are cleared too. This
                        // check must come before remove, because afterwards position points at the
                        // next entry.
                        if (serversList.get(position).getContent().equals(currentServers.getText().toString())){
                            serversDB.deleDb("content");
                            serversDB.deleDb("name");
                            currentServers.setText("");
                        }
                        serversList.remove(position);
                        // The whole list is rewritten to the store after each removal, so a
                        // restart shows the same entries.
                        serversDB.putList("serverslist",serversList);
                        serversListAdapter.notifyDataSetChanged();
                        Toast.makeText(SelectServerActivity.this, "已删除", Toast.LENGTH_SHORT).show();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
                // Consumed, so the press does not also count as a click that offers to connect.
                return true;
            }
        });
        testButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the splash route and finishes this activity so it does not stay on the
                // back stack.
                Router.open("activity://splash/");
                SelectServerActivity.this.finish();
            }
        });
    }

    /**
     * Reads the stored list. When the store yields null, it seeds three default entries and writes
     * them back so later reads find them. It then attaches the adapter, creating it only when none
     * exists yet.
     */
    private void refreshData() {
        serversList = serversDB.getDbList("serverslist",Servers.class);
        if (serversList==null){
            serversList= new ArrayList<>();
            Servers servers1 = new Servers();
            servers1.setName("正式服务器");
            servers1.setContent("http://api.shop.example/");
            Servers servers2 = new Servers();
            servers2.setName("小明服务器");
            servers2.setContent("http://192.168.100.245:8080/");
            Servers servers3 = new Servers();
            servers3.setName("小红服务器");
            servers3.setContent("http://192.168.100.239:8060/");
            serversList.add(servers1);
            serversList.add(servers2);
            serversList.add(servers3);
            serversDB.putList("serverslist",serversList);
        }
        if (serversListAdapter==null){
            serversListAdapter = new ServersListAdapter(SelectServerActivity.this,serversList);
            list.setAdapter(serversListAdapter);
        }else {
            list.setAdapter(serversListAdapter);
        }
    }


    private void initAddServersPopup(Context context) {

        View addServerspopupwindow = LayoutInflater.from(context).inflate(R.layout.layout_addserverspopupwindow, null);
        // The last argument makes the popup focusable, which the two text fields need in order to
        // receive keyboard input.
        addServersPopup = new PopupWindow(addServerspopupwindow, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        et_content = (EditText) addServerspopupwindow.findViewById(R.id.et_content);
        et_name = (EditText) addServerspopupwindow.findViewById(R.id.et_name);
        btn_cancel = (Button) addServerspopupwindow.findViewById(R.id.btn_cancel);
        btn_yes = (Button) addServerspopupwindow.findViewById(R.id.btn_yes);
        //pop框外可戳
        addServersPopup.setOutsideTouchable(true);
        //刷新pop
        addServersPopup.update();
        // Every way of closing the popup, including a touch outside it, passes through here and
        // undoes the dim.
        addServersPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addServersPopup.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addServersPopup.dismiss();
                Servers servers =new Servers();
                servers.setContent("http://"+et_content.getText().toString()+"/");
                servers.setName(et_name.getText().toString());
                serversList.add(servers);
                serversDB.putList("serverslist",serversList);
                serversListAdapter.notifyDataSetChanged();
            }
        });

    }
    /**
     * Sets the activity window's alpha, for example 0.7 while the popup shows and 1 after it
     * closes. FLAG_DIM_BEHIND is added on every call.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

}

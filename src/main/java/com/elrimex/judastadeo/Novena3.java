/*
 * Lets the user pick a start date for a nine-day novena, stores the nine consecutive dates in
 * DataBaseDate3 and shows them on nine buttons. onCreate opens the shared static db3, binds the
 * buttons and fills their labels from rows 1 to 9. The date picker callback then writes or
 * rewrites those rows and refreshes the start label. Tapping a day button opens Novena3day with
 * that day's number as the "ID" extra.
 */
package com.elrimex.judastadeo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.elrimex.judastadeo.database.DataBaseDate3;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Novena3 extends Novena implements View.OnClickListener{


    public static DataBaseDate3 db3;
    Date date;
    private TextView tvDate;
    TextView button1;
    TextView button2;
    TextView button3;
    TextView button4;
    TextView button5;
    TextView button6;
    TextView button7;
    TextView button8;
    TextView button9;

    /**
     * Holds the picked year minus 1900, the form the Date(int, int, int) constructor takes.
     */
    int mYear;
    int DIALOG_DATE = 1;

    TextView [] buttons;

    /**
     * Runs when the user confirms a date, and monthOfYear is zero-based, matching what Date
     * expects. When db3.chekDb() returns true the nine dates are added with writeToDB, otherwise
     * rows 1 to 9 are rewritten in place. In both cases the start label is reread from row 1; the
     * button labels are not refreshed here, since setTextBtn runs only from onCreate.
     */
    DatePickerDialog.OnDateSetListener myCallBack = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            mYear = year - 1900;
            if(db3.chekDb()){
                writeToDb(mYear, monthOfYear, dayOfMonth);
                setTextActivity(1);
            }else{
                rewriteDb(mYear, monthOfYear, dayOfMonth);
                setTextActivity(1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novena3);
        // This is static so Novena3day can read it as Novena3.db3. Novena3day opens it itself
        // when this onCreate has not run in the process.
        db3 = new DataBaseDate3(this);
        initButton();
        tvDate = findViewById(R.id.tvDate);
        setTextActivity(1);
        // The cast needs every view in buttons to be a Button in activity_novena3, or a
        // ClassCastException is thrown; index i maps to row id i + 1.
        for (int i = 0; i < buttons.length; i++) {
            setTextBtn((Button) buttons[i], i + 1);
        }

    }

    public void onclick(View view){
        showDialog(DIALOG_DATE);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        if (id == DIALOG_DATE) {
            Calendar c = Calendar.getInstance();
            return new DatePickerDialog(this, myCallBack,
                    c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                    c.get(Calendar.DAY_OF_MONTH));
        }

       return super.onCreateDialog(id);

    }

    /**
     * Adds one row per button, day i after the start. Date normalizes an overflowing day, e.g.
     * start 28 Feb 2023 with i = 1 gives day 29, stored as 01/03/2023.
     */
    public void writeToDb(int year, int month, int day){

        for (int i = 0; i < buttons.length; i++) {
            date = new Date(year,month,day + i);
            db3.writeToDB(dateConverter(date.getTime()));
            date = null;
        }
    }

    /**
     * Builds the same dates as writeToDb, but each goes to the row whose id is i as a string, so
     * row "1" holds the start date and row "9" the eighth day after it.
     */
    public void rewriteDb(int year, int month, int day){
        for (int i = 1; i <= buttons.length; i++) {
            date = new Date(year,month,day + i -1);
            String [] id = new String[]{"" + i};
            db3.rewriteDb(id, dateConverter(date.getTime()));
            date = null;
        }

    }

    /**
     * Formats with the default locale and time zone, so stored strings look like 05/11/2023.
     */
    private String dateConverter(Long timestamp){
        Date d = new Date(timestamp);
        SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");
        return sd.format(d);
    }

    /**
     * Only row 1 is passed in; a missing row leaves the label with its layout text.
     */
    private void setTextActivity(int id){
        if(db3.getDateById(id) != null){
            tvDate.setText(getResources().getText(R.string.start) + " " + db3.getDateById(id));
        }
    }

    private void setTextBtn(Button btn, int id){
        if(db3.getDateById(id) != null){
            btn.setText("día " + id + " "+ db3.getDateById(id));
        }
    }

    private void initButton(){
        // The array literal copies the button fields' current values, which are null, and the
        // findViewById results below go only into the array, not into those fields.
        buttons = new TextView[]{button1, button2, button3, button4, button5, button6, button7, button8, button9};
        buttons[0] = findViewById(R.id.button1);
        buttons[1] = findViewById(R.id.button2);
        buttons[2] = findViewById(R.id.button3);
        buttons[3] = findViewById(R.id.button4);
        buttons[4] = findViewById(R.id.button5);
        buttons[5] = findViewById(R.id.button6);
        buttons[6] = findViewById(R.id.button7);
        buttons[7] = findViewById(R.id.button8);
        buttons[8] = findViewById(R.id.button9);
        // Each button routes its taps to onClick below through this activity.
        buttons[0].setOnClickListener(this);
        buttons[1].setOnClickListener(this);
        buttons[2].setOnClickListener(this);
        buttons[3].setOnClickListener(this);
        buttons[4].setOnClickListener(this);
        buttons[5].setOnClickListener(this);
        buttons[6].setOnClickListener(this);
        buttons[7].setOnClickListener(this);
        buttons[8].setOnClickListener(this);
    }

    @Override
    public void onClick(
            View v
    ) {
        // Maps the clicked view to a day number 1 to 9 that Novena3day uses as an index; any other
        // view falls to default and sends 0.
        int id = v.getId();
        switch(id){
            case R.id.button1:
                id = 1;
                break;
            case R.id.button2:
                id = 2;
                break;
            case R.id.button3:
                id = 3;
                break;
            case R.id.button4:
                id = 4;
                break;
            case R.id.button5:
                id = 5;
                break;
            case R.id.button6:
                id = 6;
                break;
            case R.id.button7:
                id = 7;
                break;
            case R.id.button8:
                id = 8;
                break;
            case R.id.button9:
                id = 9;
                break;
            case R.id.tvDate:
                // the start date label opens the date picker
                showDialog(DIALOG_DATE);
                return;
            default:
                id = 0;
        }
        Intent intent = new Intent(this, Novena3day.class);
        intent.putExtra("ID", id);
        startActivity(intent);
    }


}

package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTINLS;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * <b>Role:</b>
 * The calendar of ADLDateChooser: one month of days, with buttons for the previous and the next
 * month. A click on a day writes that day, at 0:00:00, into the date chooser's field and closes
 * the calendar. The constructor shows it.
 */
public class ADLDateFromCalendar extends JDialog
{
   /** The first day of the month shown */
   private GregorianCalendar _month;

   private JLabel ADLLabel_Month;

   private JPanel ADLPanel_Days;

   /**
    * Builds and shows the calendar on the month of the initial date.
    * @param owner the owner frame
    * @param modal Boolean value
    * @param initial the initial date
    */
   public ADLDateFromCalendar(JFrame owner, boolean modal, Date initial)
   {
      super(owner, modal);
      setTitle(CATJTINLS.getText("ADLImportGUI", "CALENDAR"));

      _month = new GregorianCalendar();
      _month.setTime(initial);
      _month.set(Calendar.DAY_OF_MONTH, 1);

      JButton ADLButton_Previous = new BasicArrowButton(SwingConstants.WEST);
      ADLButton_Previous.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            showMonth(-1);
         }
      });
      JButton ADLButton_Next = new BasicArrowButton(SwingConstants.EAST);
      ADLButton_Next.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            showMonth(1);
         }
      });
      ADLLabel_Month = new JLabel("", SwingConstants.CENTER);
      JPanel ADLPanel_Month = new JPanel(new BorderLayout());
      ADLPanel_Month.add(ADLButton_Previous, BorderLayout.WEST);
      ADLPanel_Month.add(ADLLabel_Month, BorderLayout.CENTER);
      ADLPanel_Month.add(ADLButton_Next, BorderLayout.EAST);

      ADLPanel_Days = new JPanel(new GridLayout(0, 7));
      getContentPane().add(ADLPanel_Month, BorderLayout.NORTH);
      getContentPane().add(ADLPanel_Days, BorderLayout.CENTER);

      showMonth(0);
      setLocationRelativeTo(owner);
      setVisible(true);
   }

   /**
    * Moves the calendar by a number of months and fills the days: a row of week day names, blanks
    * up to the first day, then a button per day.
    */
   final void showMonth(int months)
   {
      _month.add(Calendar.MONTH, months);
      ADLLabel_Month.setText(new SimpleDateFormat("MMMM yyyy").format(_month.getTime()));
      ADLPanel_Days.removeAll();

      String[] weekDays = new DateFormatSymbols().getShortWeekdays();
      for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++)
         ADLPanel_Days.add(new JLabel(weekDays[i], SwingConstants.CENTER));
      for (int i = Calendar.SUNDAY; i < _month.get(Calendar.DAY_OF_WEEK); i++)
         ADLPanel_Days.add(new JLabel());

      for (int day = 1; day <= _month.getActualMaximum(Calendar.DAY_OF_MONTH); day++)
      {
         final GregorianCalendar picked = (GregorianCalendar) _month.clone();
         picked.set(Calendar.DAY_OF_MONTH, day);
         JButton ADLButton_Day = new JButton(String.valueOf(day));
         ADLButton_Day.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
               ADLDate date = new ADLDate(picked.getTime());
               date.setDateToBeginningOfDay();
               ADLDateChooser.updateDateInTextField(date);
               setVisible(false);
               dispose();
            }
         });
         ADLPanel_Days.add(ADLButton_Day);
      }
      pack();
   }
}
